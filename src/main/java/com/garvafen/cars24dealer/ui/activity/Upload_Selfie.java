/*
 * UploadDocumentScreen titled "Selfie", posting to AppApis.SELFIE_UPLOAD.
 */
package com.garvafen.cars24dealer.ui.activity;

import com.garvafen.cars24dealer.utils.AppApis;

public class Upload_Selfie extends UploadDocumentScreen {

    public Upload_Selfie() {
        super("Selfie", AppApis.SELFIE_UPLOAD);
    }
}
