package com.dralanor.coffeeshop.view;

public final class R {
    private R() {
        super();
    }

    public static final class attr {
        public static int char_representation = 2130968799;
        public static int image_disabled_tint = 2130969330;
        public static int image_pressed_tint = 2130969332;
        public static int image_selected_tint = 2130969333;
        public static int image_size = 2130969334;
        public static int image_src = 2130969335;
        public static int image_tint = 2130969336;
        public static int loadingBtnAutoAlphaEnabled = 2130969518;
        public static int loadingBtnBackground = 2130969519;
        public static int loadingBtnSpinnerTint = 2130969520;
        public static int loadingBtnText = 2130969521;
        public static int loadingBtnTextAllCaps = 2130969522;
        public static int loadingBtnTextColor = 2130969523;
        public static int loadingBtnTextSize = 2130969524;
        public static int mask = 2130969563;
        public static int mask_type = 2130969564;
        public static int maxLines = 2130969635;
        public static int normalAlpha = 2130969765;
        public static int pattern = 2130969801;
        public static int pressedAlpha = 2130969889;
        public static int ratio_height = 2130969906;
        public static int ratio_width = 2130969907;
        public static int selected_id = 2130969948;
        public static int textChecked = 2130970212;
        public static int textUnchecked = 2130970231;
        private attr() {
            super();
        }

    }

    public static final class dimen {
        public static int navigation_bar_height_fallback = 2131166458;
        public static int status_bar_height_fallback = 2131166616;
        private dimen() {
            super();
        }

    }

    public static final class id {
        public static int loading_button_button = 2131428273;
        public static int loading_button_spinner = 2131428274;
        public static int tinted_button_image = 2131429431;
        private id() {
            super();
        }

    }

    public static final class layout {
        public static int barista_tinted_state_button = 2131624013;
        public static int view_loading_button = 2131624452;
        private layout() {
            super();
        }

    }

    public static final class styleable {
        public static int[] AutoAlphaImageView = {
            2130969765, 2130969889
        };
        public static int AutoAlphaImageView_normalAlpha = 0;
        public static int AutoAlphaImageView_pressedAlpha = 1;
        public static int[] AutoSizeTextView = {
            2130969635
        };
        public static int AutoSizeTextView_maxLines = 0;
        public static int[] CheckableTextView = {
            2130970212, 2130970231
        };
        public static int CheckableTextView_textChecked = 0;
        public static int CheckableTextView_textUnchecked = 1;
        public static int[] ImageViewWithRatio = {
            2130969906, 2130969907
        };
        public static int ImageViewWithRatio_ratio_height = 0;
        public static int ImageViewWithRatio_ratio_width = 1;
        public static int[] LoadingButton = {
            2130969518, 2130969519, 2130969520, 2130969521,
            2130969522, 2130969523, 2130969524
        };
        public static int LoadingButton_loadingBtnAutoAlphaEnabled = 0;
        public static int LoadingButton_loadingBtnBackground = 1;
        public static int LoadingButton_loadingBtnSpinnerTint = 2;
        public static int LoadingButton_loadingBtnText = 3;
        public static int LoadingButton_loadingBtnTextAllCaps = 4;
        public static int LoadingButton_loadingBtnTextColor = 5;
        public static int LoadingButton_loadingBtnTextSize = 6;
        public static int[] MaskedEditText = {
            2130968799, 2130969563, 2130969564, 2130969801
        };
        public static int MaskedEditText_char_representation = 0;
        public static int MaskedEditText_mask = 1;
        public static int MaskedEditText_mask_type = 2;
        public static int MaskedEditText_pattern = 3;
        public static int[] TintedStateButton = {
            2130969330, 2130969332, 2130969333, 2130969334,
            2130969335, 2130969336
        };
        public static int TintedStateButton_image_disabled_tint = 0;
        public static int TintedStateButton_image_pressed_tint = 1;
        public static int TintedStateButton_image_selected_tint = 2;
        public static int TintedStateButton_image_size = 3;
        public static int TintedStateButton_image_src = 4;
        public static int TintedStateButton_image_tint = 5;
        public static int[] ViewSelector = {
            2130969948
        };
        public static int ViewSelector_selected_id = 0;
        private styleable() {
            super();
        }

    }

}
