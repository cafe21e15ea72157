/*
 * UploadDocumentScreen titled "PAN Card", posting to AppApis.PANCARD_UPLOAD.
 */
package com.garvafen.cars24dealer.ui.activity;

import com.garvafen.cars24dealer.utils.AppApis;

public class Upload_PanCardScreen extends UploadDocumentScreen {

    public Upload_PanCardScreen() {
        super("PAN Card", AppApis.PANCARD_UPLOAD);
    }
}
