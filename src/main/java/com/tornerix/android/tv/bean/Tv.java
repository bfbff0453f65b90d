package com.tornerix.android.tv.bean;

import android.text.TextUtils;

// An XMLTV guide.
public class Tv {

    // A <programme> entry; start and stop are XMLTV times such as "20240101200000 +0800".
    public static class Programme {

        private String start;
        private String stop;
        private String title;

        public String getStart() {
            return TextUtils.isEmpty(start) ? "" : start;
        }

        public String getStop() {
            return TextUtils.isEmpty(stop) ? "" : stop;
        }

        public String getTitle() {
            return TextUtils.isEmpty(title) ? "" : title;
        }
    }
}
