/*
 * Holds the app's shared string and boolean constants, grouped into nested interfaces by purpose:
 * flags, user-facing messages, key names, service addresses, payment modes and statuses, job
 * statuses, language codes and job types. Nothing here runs; other code reads these fields. Every
 * field is a compile-time constant, so each using class copies the value in when it is compiled.
 * Several groups hold the same word in different cases, and several addresses repeat the same
 * value under different names.
 */
package com.rennedex.partner.interfaces;

public interface Constants {

    /**
     * Interface fields need no modifiers; each is public, static and final. Because the values are
     * constants, a change here reaches other classes only once they are recompiled.
     */
    String SETTINGS_NAME = "fhjadfjksahdfsdsa.czxch";

    interface Values {

        /**
         * A constant true. Code that tests it behaves as if the test were always true until that
         * code is rebuilt against a changed value.
         */
        boolean isImageUpload = true;

        String DEFAULT_FIREBASE_EMAIL_PREFIX = "p_";

        String DEFAULT_FIREBASE_PASSWORD = "YOUR_DEFAULT_FIREBASE_PASSWORD";

        String DEVICE_TYPE_ANDROID = "Android";

        /**
         * A constant false; the same rebuild rule as isImageUpload applies when it is flipped.
         */
        boolean USE_EMAIL_AUTH = false;
    }

    /**
     * Fixed English sentences for four job stages. ACCEPTED ends with a space after its question
     * mark, so text joined directly after it is preceded by a gap; the other three do not.
     */
    interface Message {

        String ACCEPTED = "Wow, Your Job Request has been confirmed. Do you want to check? ";

        String BEGIN = "Your job has started. Do you want to check?";

        String END = "Your job has completed successfully. Do you want to check?";

        String PAID = "Payment done. Thanks";

    }

    /**
     * Key names, mostly lower-case with underscores; the partner's own fields carry a "p_" prefix,
     * while ids such as partner_id and job_id do not. One member, IS_YSE_NO_DIALOG, is a boolean
     * rather than a key name.
     */
    interface Keys {

        String ANDROID = "android";

        String API_KEY = "api_key";

        String DEV_TYPE = "dev_type";

        String APP_VERSION = "app_ver";

        String DEVICE_VERSION = "os_ver";

        String COUNTRY_CODE = "c_code";

        String DEVICE_TOKEN = "p_device_token";

        String DEVICE_TYPE = "p_device_type";

        String CITY_ID = "city_id";

        String Request = "request";

        String PARTNER_ID = "partner_id";

        String IS_AVAILABLE = "is_available";

        String D_PROFILE_IMAGE_PATH = "partner_image";

        String JOB_ID = "job_id";

        /**
         * A boolean set to true that sits among the key names; it is not itself a key.
         */
        boolean IS_YSE_NO_DIALOG = true;

        String RESPONSE = "response";

        String JOB_STATUS = "job_status";

        String JOB_PAY_MODE = "job_pay_mode";

        String JOB_PAY_STATUS = "job_pay_status";

        String FNAME = "p_fname";

        String LNAME = "p_lname";

        String PASSWORD = "p_password";

        String PHONE = "p_phone";

        String EMAIL = "p_email";

        String FIRE_ID = "fire_id";

        String FIRE_PASSWORD = "fire_password";

        String USERNAME = "username";

        /**
         * Holds the same text as USERNAME, so either name yields the same key.
         */
        String USERNAME_KEY = "username";

        String IOS = "ios";

        /**
         * Unlike the other keys this one is camel case; matching by equals is case-sensitive, so
         * the capital S must be kept.
         */
        String APP_LANGUAGE = "localeString";

    }

    /**
     * Most addresses below are AP_FOLDER_BASE_URL plus a path. The entries before HOST_URL, and
     * those just after it, spell out the whole address as literals, so changing AP_FOLDER_BASE_URL
     * moves only the joined ones.
     */
    interface Urls {

        /**
         * Addresses ending in "?" can have a query string appended directly; for those without it
         * the caller must supply the separator.
         */
        String GET_CONSTANTS_API = "https://apps.service.example/webservices/1.0.5/index.php/constantapi/getconstants?";

        //Below, Login & registration
        String URL_USER_SIGN_IN = "https://apps.service.example/webservices/1.0.5/index.php/userapi/login?";
        String URL_USER_REGISTRATION = "https://apps.service.example/webservices/1.0.5/index.php/userapi/registration?";
        String EMAIL_FOR_SUPPORT = "support@mail.example";
        String URL_USER_GOOGLE_LOGIN = "https://apps.service.example/webservices/1.0.5/index.php/userapi/googlelogin?";
        String URL_USER_FB_LOGIN = "https://apps.service.example/webservices/1.0.5/index.php/userapi/fblogin?";
        String URL_USER_FB_REGISTRATION = "https://apps.service.example/webservices/1.0.5/index.php/userapi/fbregistration?";
        String URL_RESET_PASSWORD = "https://apps.service.example/webservices/1.0.5/index.php/userapi/forgetpassword?";
        /**
         * Holds the same mail address as EMAIL_FOR_SUPPORT rather than a web address.
         */
        String URL_FOR_TERM_OF_USE = "support@mail.example";
        //For Sending push notification
        String URL_COMMAN_NOTIFICATION = "https://apps.service.example/webservices/push/RiderAndroidIosPushNotificationRev.php";

        /**
         * HOST_URL has the same value as AP_FOLDER_BASE_URL, and HOST_URL followed by WEB_SERVICES
         * is the prefix that the literal addresses above begin with.
         */
        String HOST_URL = "https://apps.service.example/";
        String WEB_SERVICES = "webservices/";

        String URL_DRIVER_PHONE_REGISTRATION = "https://apps.service.example/webservices/1.0.5/index.php/partnerapi/phregistration?";

        String URL_USER_PHONE_SIGN_IN = "https://apps.service.example/webservices/1.0.5/index.php/userapi/phlogin?";
        String URL_USER_PHONE_REGISTRATION = "https://apps.service.example/webservices/1.0.5/index.php/userapi/phregistration?";
        String URL_USER_PHONE_VALIDATE = "https://apps.service.example/webservices/1.0.5/index.php/userapi/uservalidate?";
        String URL_DRIVER_PHONE_SIGN_IN = "https://apps.service.example/webservices/1.0.5/index.php/partnerapi/phlogin?";
        String URL_DRIVER_PHONE_VALIDATE = "https://apps.service.example/webservices/1.0.5/index.php/partnerapi/phpartnervalidate?";

        // Web API base and localization
        String APP_FOLDER = "";
        /**
         * Same text as Keys.API_KEY.
         */
        String API_KEY = "api_key";
        String AP_FOLDER_BASE_URL = "https://apps.service.example/";
        /**
         * URL_BASE equals AP_FOLDER_BASE_URL, then "webservices/", then this value, but it is
         * written out instead of being built from this field, so editing BASE_ONLY alone leaves
         * URL_BASE unchanged.
         */
        String BASE_ONLY = "1.0.5/index.php";
        /**
         * No trailing slash, so a path added to it must begin with "/".
         */
        String URL_BASE = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php";
        /**
         * Ends with "/", so an image file name is appended directly: this value plus "a.jpg" gives
         * that file's full address.
         */
        String IMAGE_BASE_URL = AP_FOLDER_BASE_URL + "images/originals/";
        String URL_LOCALIZE_LANG = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/localisationaddonapi/getlanguages?";
        String URL_LOCALIZER_KEY = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/localisationaddonapi/getlocalisations";
        /**
         * Same path as GET_JOB_URL but without the trailing "?".
         */
        String URL_NEWREQUEST = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/jobapi/newgetjobs";
        String URL_NEWREQUEST_WITH_MILES = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/jobapi/newgetjobswithmiles";
        String URL_VAAIDATE_PROMO = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/promoapi/validatepromos";
        /**
         * GET_JOB_URL, URL_USER_GET_JOB and PARTNER_JOB_HISTORY hold identical strings; editing
         * one leaves the others unchanged.
         */
        String GET_JOB_URL = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/jobapi/newgetjobs?";
        String URL_USER_GET_JOB = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/jobapi/newgetjobs?";
        String URL_USER_CREATE_JOB = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/jobapi/save?";
        String GET_NEAR_BY_USERS = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/userapi/getnearbyuserlists?";
        String URL_GET_CITIES = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/cityapi/getcities";
        String URL_GET_ALL_IN_ONE_API = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/commonapi/getallinone";
        String GET_USER_TRANSACTIONS_DETAILS = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/transusrapi/getusrtrans";
        String URL_USER_GET_CATEGORY = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/categoryapi/getcategories?";
        /**
         * Identical to URL_USER_GET_CATEGORY.
         */
        String GET_CAR_CATEGORY = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/categoryapi/getcategories?";
        String URL_USER_GET_PARTNER = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/partnerapi/getpartners?";
        String URL_USER_GET_NOTIFICATION = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/notificationapi/getnotification";

        // PARTNER APIs
        String URL_PARTNER_GET_PARTNER = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/partnerapi/getsearchpartners";
        String URL_PARTNER_LOGIN = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/partnerapi/login?";
        String URL_PARTNER_REGISTER = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/partnerapi/registration?";
        /**
         * Identical to UPDATE_PROFILE; URL_USER_UPDATE_CATEGORIES uses the same path without the
         * "?".
         */
        String URL_PARTNER_CANCEL_UPDEATE_PROFILE = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/partnerapi/updatepartnerprofile?";
        String URL_PARTNER_ADD_REVIEW = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/partnerapi/addreviews?";
        String URL_PARTNER_ADD_RATING = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/partnerapi/addrating?";
        String URL_PARTNER_GET_REVIEW = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/partnerapi/getreviews?";
        String GET_PARTNER_TRANSACTIONS_DETAILS = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/transdrvapi/getdrvtrans";

        String UPDATE_PROFILE = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/partnerapi/updatepartnerprofile?";
        /**
         * Identical to URL_USER_UPDEATE_PROFILE.
         */
        String UPDATE_USER_PROFILE = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/userapi/updateuserprofile?";
        String UPLOAD_IMAGE = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/partnerassetapi/addpartnerasset";
        String DELETE_IMAGE = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/partnerassetapi/removepartnerasset";
        /**
         * Identical to ADD_IMAGE.
         */
        String UPLOAD_CHAT_IMAGE = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/imageapi/addimage";
        /**
         * Share text shown to people, not a service address; it is not built from
         * AP_FOLDER_BASE_URL.
         */
        String URL_TO_SHARE = "Join me on Service Partner App (Partner)! You can download app now: http://www.download.example";

        String PARTNER_JOB_HISTORY = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/jobapi/newgetjobs?";
        String URL_PAYMENT_SAVE = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/paymentapi/save?";
        String URL_SET_ALL_NOTIFICATION_AS_READ = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/notificationapi/setallnotificationsasread";

        String URL_JOB_ACCEPT = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/jobapi/jobaccept";
        String URL_JOB_REJECT = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/jobapi/rejectjob";
        String UPDATE_PASSWORD = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/partnerapi/updatepartnerpassword?";
        String FORGET_PASSWORD = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/partnerapi/forgetpassword?";
        String ADD_IMAGE = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/imageapi/addimage";

        // Job Offer
        String URL_JOB_OFFER = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/jobofferapi/getjoboffers";
        /**
         * URL_NEW_JOB_OFFER and URL_SAVE_OFFER are identical, as are URL_UPDATE_JOB_OFFER and
         * URL_JOB_UPDATE_OFFER.
         */
        String URL_NEW_JOB_OFFER = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/jobofferapi/saveoffer";
        String URL_UPDATE_JOB_OFFER = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/jobofferapi/updateoffer";
        String URL_SAVE_OFFER = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/jobofferapi/saveoffer";

        // User Type related stuff
        String URL_USER_GET_UNPAID_JOBS = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/jobapi/getunpaidjobs?";
        String URL_USER_UPDATE_CATEGORIES = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/partnerapi/updatepartnerprofile";

        String URL_USER_UPDATE_JOB = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/jobapi/updatejob?";
        String URL_USER_UPDEATE_PROFILE = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/userapi/updateuserprofile?";
        String URL_USER_GET_PARTNER_INFO = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/partnerapi/getnearbypartnerlists?";
        /**
         * Identical to URL_USER_UPDATE_JOB.
         */
        String UPDATE_JOB_URL = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/jobapi/updatejob?";
        String URL_JOB_UPDATE_OFFER = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/jobofferapi/updateoffer";

        //transaction api's
        String ADD_TRANS_WITHOUT_JOB = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/transactionapi/addtranswithoutjob";
        String ADD_TRANS_WITH_JOB = AP_FOLDER_BASE_URL + "webservices/1.0.5/index.php/transactionapi/addjobtrans";
    }

    /**
     * Capitalised values. JobStatus.CASH is lower-case "cash", so the two compare unequal under
     * equals and match only under equalsIgnoreCase.
     */
    interface JobPayMode {
        String CASH = "Cash";

        String WALLET = "Wallet";
    }

    /**
     * "Paid" here differs in case from JobStatus.PAID ("paid"), and Message.PAID is a whole
     * sentence, so these three PAID fields are not interchangeable.
     */
    interface JobPayStatus {

        String PAID = "Paid";

    }

    /**
     * Lower-case status words with underscores, for example "partner_cancel_at_drop". Comparing
     * JobStatus.PAID with "Paid" by equals gives false.
     */
    interface JobStatus {

        String REQUEST = "request";
        String CANCEL = "cancel";
        String ACCEPT = "accept";
        String BEGIN = "begin";
        String HIRED = "hired";
        String COMPLETED = "completed";
        String PAID = "paid";
        String CASH = "cash";
        String OFFER = "offer";
        String PAID_CANCEL = "paid_cancel";
        String REJECT = "reject";
        String PARTNER_CANCEL_AT_DROP = "partner_cancel_at_drop";
        String PARTNER_CANCEL_AT_PICKUP = "partner_cancel_at_pickup";

    }

    interface Valid {

        String NOT_NULL = "notnull";

    }

    /**
     * Two-letter ISO 639-1 language codes.
     */
    interface Language {
        String ENGLISH = "en";
        String ARABIC = "ar";
    }

    interface CatJobType {
        String FIXED = "Fixed";
        /**
         * The field named BIT holds the text "Bid"; values are capitalised like JobPayMode.
         */
        String BIT = "Bid";
        String HOURLY = "Hourly";
    }
}
