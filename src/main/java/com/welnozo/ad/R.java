package com.welnozo.ad;

public final class R {
    private R() {
    }

    public static final class id {
        public static int banner = 2131230835;
        public static int feed = 2131231002;

        private id() {
        }
    }

    public static final class attr {
        public static int ad_type = 2130903084;
        public static int ad_autoLoad = 2130903083;

        private attr() {
        }
    }

    public static final class styleable {
        public static int[] ExpressAdView = {2130903083, 2130903084};
        public static int ExpressAdView_ad_type = 1;
        public static int ExpressAdView_ad_autoLoad;

        private styleable() {
        }
    }

    /** 对应 {@code res/xml/ad_file_paths.xml}、{@code ad_network_security_config.xml} */
    public static final class xml {
        public static int ad_file_paths = 2132017152;
        public static int ad_network_security_config = 2132017153;

        private xml() {
        }
    }
}
