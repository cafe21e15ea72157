/*
 * UploadDocumentScreen titled "Address Proof", posting to AppApis.UPLOAD_ADRESS.
 */
package com.garvafen.cars24dealer.ui.activity;

import com.garvafen.cars24dealer.utils.AppApis;

public class Upload_AddressProofScreen extends UploadDocumentScreen {

    public Upload_AddressProofScreen() {
        super("Address Proof", AppApis.UPLOAD_ADRESS);
    }
}
