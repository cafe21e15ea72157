/*
 * Holds the server endpoint addresses as constants, all under one shared base path, so moving the
 * server means editing every entry. The constants cover login and password recovery, profile,
 * dealer state, location lists, document and photo uploads, car listings and details, bids,
 * orders, and requirement lookups.
 */
package com.garvafen.cars24dealer.utils;

public class AppApis {

    /**
     * The entries from here through RESET_PASSWORD are the account endpoints: registration, login,
     * password reset, terms, and one-time-password login.
     */
    public static final String SIGNUP_URL ="https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/registration";
    public static final String LOGIN_URL = "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/login";
    public static final String FORGOT_PASSWORD = "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/ForgotPass";
    public static final String TERMS_AND_CONDITIONS = "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/TermsCond";
    public static final String LOGIN_BY_OTP = "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/LoginByOtp";
    public static final String GET_OTP = "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/GetOtp";
    public static final String RESET_PASSWORD = "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/ResetPassword";

    /**
     * PROFILE and PROFILE_UPDATE differ only in the final path segment, ProfileDetails versus
     * ProfileUpdate.
     */
    public static final String PROFILE = "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/ProfileDetails";

    public static final String PROFILE_UPDATE = "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/ProfileUpdate";



    /**
     * The dealer-state read and update endpoints; the two that follow, StateList and CityList,
     * return location choices.
     */
    public static final String DEALER_STATE = "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/DealerState";

    public static final String DEALER_STATE_UPDATE = "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/DealerStateUpdate";

    public static final String DEALARSHIP_STATE = "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/StateList";


    public static final String DEALARSHIP_CITY = "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/CityList";


    /**
     * These five endpoints are the upload targets for the card, PAN, selfie, address, and business
     * documents.
     */
    public static final String UPLOADL_DEARSHIP_CARD = "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/UploadCard";


    public static final String PANCARD_UPLOAD = "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/UploadPan";


    public static final String SELFIE_UPLOAD = "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/UploadSelfie";


    public static final String UPLOAD_ADRESS = "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/UploadAddress";


    public static final String UPLOAD_BUSINESS = "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/UploadBusiness";

    /**
     * LIVE_SEARCH and LIVE_SEARCH_CAR_LIST hold the identical address, so editing one does not
     * change the other.
     */
    public static final String LIVE_SEARCH = "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/LiveSearch";

    public static final String LIVE_CAR_LIST = "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/carDetail";

    public static final String OCB_CAR_DETAIL = "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/OCBDetail";


    /**
     * The year, brand, and model list endpoints that supply the requirement choices.
     */
    public static final String REQUIREMENT_YEAR = "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/YearList";

    public static final String BRAND_LIST = "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/BrandList";

    public static final String MODEL_LIST = "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/ModelList";

    /**
     * Requirement_List posts a "user" parameter here and expects a JSON reply with a "success"
     * integer and a "data" array.
     */
    public static final String GET_MY_REQUEST = "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/GetMyReq";

    public static final String OCB_CAR_LIST = "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/OCB";

    /**
     * The full-detail, interior, exterior, and exterior-image endpoints all follow the same base
     * path pattern.
     */
    public static final String CAR_FULL_DETAIL = "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/CarFullDetail";

    public static final String CAR_INTERIORS = "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/CarInt";

    public static final String CAR_EXTERIOR = "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/CarExt";

    public static final String PARTNER_REQUEST = "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/PartnerReq";

    public static final String ONE_BY_CLICK= "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/OCBBuy";

    public static final String EXTERIOR_IMAGE= "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/CarExtImage";

    /**
     * This is the bid endpoint; ONE_BY_CLICK above points to the OCBBuy path.
     */
    public static final String PLACE_BID= "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/Bid";

    public static final String LIVE_SEARCH_CAR_LIST= "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/LiveSearch";

    /**
     * These are the endpoints for the user's cars, RC lookups, orders, and car documents.
     */
    public static final String MY_CAR= "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/MyCar";

    public static final String GET_RC = "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/GetRC";

    public static final String GET_RC_DETAIL = "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/GetRCDetails";

    public static final String GET_ORDERS = "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/GetOrders";

    public static final String DOCUMENT_DETAIL = "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/CarDocument";

 }
