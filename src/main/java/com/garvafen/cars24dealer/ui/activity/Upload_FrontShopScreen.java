/*
 * UploadDocumentScreen titled "Front Shop", posting to AppApis.UPLOADL_DEARSHIP_CARD.
 */
package com.garvafen.cars24dealer.ui.activity;

import com.garvafen.cars24dealer.utils.AppApis;

public class Upload_FrontShopScreen extends UploadDocumentScreen {

    public Upload_FrontShopScreen() {
        super("Front Shop", AppApis.UPLOADL_DEARSHIP_CARD);
    }
}
