/*
 * UploadDocumentScreen titled "Business Proof", posting to AppApis.UPLOAD_BUSINESS.
 */
package com.garvafen.cars24dealer.ui.activity;

import com.garvafen.cars24dealer.utils.AppApis;

public class Upload_BusinessProof_Screen extends UploadDocumentScreen {

    public Upload_BusinessProof_Screen() {
        super("Business Proof", AppApis.UPLOAD_BUSINESS);
    }
}
