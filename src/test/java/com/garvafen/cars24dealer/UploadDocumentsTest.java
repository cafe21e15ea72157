/*
 * Walks the document upload flow: sign in, open OnBoardScreen from Home's drawer, click a labelled
 * entry to reach one Upload_* screen, pick a picture through a faked gallery result and tap
 * upload. The tests check what the server stored under the dealer and the call name, or that
 * nothing was stored. They cover every kind of document, no picture picked, and an unknown dealer,
 * and they also exercise OnBoardScreen's info dialogs and skip item.
 */
package com.garvafen.cars24dealer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.garvafen.cars24dealer.ui.activity.Home;
import com.garvafen.cars24dealer.ui.activity.OnBoardScreen;
import com.garvafen.cars24dealer.ui.activity.UploadDocumentScreen;
import com.garvafen.cars24dealer.ui.activity.Upload_AddressProofScreen;
import com.garvafen.cars24dealer.ui.activity.Upload_BusinessProof_Screen;
import com.garvafen.cars24dealer.ui.activity.Upload_FrontShopScreen;
import com.garvafen.cars24dealer.ui.activity.Upload_PanCardScreen;
import com.garvafen.cars24dealer.ui.activity.Upload_Selfie;
import com.garvafen.cars24dealer.utils.UserPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import stubs.DealerServer;

/** Job 22: upload documents, from Home's drawer to OnBoardScreen and its Upload_* screens. */
public class UploadDocumentsTest extends FlowTestBase {

    private OnBoardScreen onBoard() throws Exception {
        signIn();
        return next(fromDrawer(R.id.nav_upld_document), OnBoardScreen.class);
    }

    /**
     * label is the visible text of the entry on OnBoardScreen, and screen is the activity that
     * entry must start.
     */
    private UploadDocumentScreen upload(OnBoardScreen onBoard, String label, Class<? extends UploadDocumentScreen> screen)
            throws Exception {
        clickText(onBoard, label);
        return next(onBoard, screen);
    }

    /** Chooses a picture: the picker hands back a content Uri that holds bytes. */
    private static void pick(UploadDocumentScreen upload, String name, byte[] bytes) {
        tap(upload, R.id.choose_image);
        // The picker is the activity the tap started for a result; reading it here also takes it
        // off the shadow's list of started activities.
        Intent picker = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Uri uri = Uri.parse("content://com.example.gallery/pictures/" + name);
        // The Uri is registered with the shadow content resolver before the result is delivered,
        // so the screen can open a stream on it when the pick arrives.
        shadowOf(upload.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(bytes));
        // Hands RESULT_OK and the Uri back to the screen, as if the gallery had answered the
        // intent checked above.
        shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void eachPickedPictureIsSentAndStoredForTheDealer() throws Exception {
        // Each row holds the entry's label, the screen it opens and the call name, which is also
        // the server's upload kind and the picked file's name.
        Object[][] documents = {{"Upload PAN Card", Upload_PanCardScreen.class, "UploadPan"},
                {"Upload Address Proof", Upload_AddressProofScreen.class, "UploadAddress"},
                {"Upload Shop Front Photo", Upload_FrontShopScreen.class, "UploadCard"},
                {"Upload Selfie", Upload_Selfie.class, "UploadSelfie"},
                {"Upload Business Proof", Upload_BusinessProof_Screen.class, "UploadBusiness"}};
        OnBoardScreen onBoard = onBoard();
        for (Object[] d : documents) {
            @SuppressWarnings("unchecked")
            UploadDocumentScreen upload = upload(onBoard, (String) d[0], (Class<? extends UploadDocumentScreen>) d[1]);
            // Adds bytes above 0x7f and punctuation; ISO-8859-1 writes each char as exactly one
            // byte, so the stored bytes must match these after the round trip.
            byte[] picture = ("picture " + d[2] + " \u00ff\u00fe>?").getBytes(StandardCharsets.ISO_8859_1);
            pick(upload, (String) d[2], picture);
            tap(upload, R.id.upload);
            // A successful upload finishes the screen.
            waitUntil(upload::isFinishing);
            assertToast("Document uploaded successfully");
            // The server keeps uploads by dealer id and call name, so each row checks only its own
            // slot.
            assertArrayEquals(picture, server.upload(DealerServer.DEALER_ID, (String) d[2]));
        }
    }

    @Test
    public void uploadWithNothingPickedIsRefusedAndSendsNothing() throws Exception {
        UploadDocumentScreen upload = upload(onBoard(), "Upload PAN Card", Upload_PanCardScreen.class);
        // The dialogs are counted before the tap, so an unchanged count shows no progress dialog
        // opened.
        int dialogs = ShadowDialog.getShownDialogs().size();
        tap(upload, R.id.upload);
        assertToast("Please choose a picture");
        assertEquals("no progress dialog, no request", dialogs, ShadowDialog.getShownDialogs().size());
        assertFalse(upload.isFinishing());
        // null means the server holds no PAN upload for the dealer.
        assertNull(server.upload(DealerServer.DEALER_ID, "UploadPan"));
    }

    @Test
    public void refusalFromTheServerIsShownAndTheScreenStays() throws Exception {
        UploadDocumentScreen upload = upload(onBoard(), "Upload Selfie", Upload_Selfie.class);
        // user_id is changed after the screen opened, so the request names a dealer the server
        // does not know and is refused.
        UserPreferences.getUserPreferences().setString(context(), "user_id", "99");
        pick(upload, "selfie", new byte[]{1, 2, 3});
        tap(upload, R.id.upload);
        // The server's refusal message becomes the toast, and the screen stays open.
        awaitToast("Dealer not found");
        assertFalse(upload.isFinishing());
    }

    @Test
    public void infoDialogsOpenAndCloseAndSkipGoesHome() throws Exception {
        OnBoardScreen onBoard = onBoard();
        // Each pair holds the label clicked on OnBoardScreen and a text the opened dialog must
        // contain.
        for (String[] info : new String[][]{{"About Address Proof", "Address Proof"}, {"About Business Proof", "Business Proof"}}) {
            clickText(onBoard, info[0]);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertNotNull(viewWithText(dialog.getWindow().getDecorView(), info[1]));
            // Both dialogs are closed through the same cancel view id.
            dialog.findViewById(R.id.bussiness_otp_cancel).performClick();
            assertFalse(dialog.isShowing());
        }
        // The skip menu item must exist, be handled, and lead to Home.
        assertTrue(shadowOf(onBoard).clickMenuItem(R.id.action_skip));
        started(onBoard, Home.class);
    }
}
