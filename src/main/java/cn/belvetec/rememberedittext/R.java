package cn.belvetec.rememberedittext;

public final class R {
    private R() {}

    public static final class anim {
        public static final int popup_window_hide = 2130772024;
        public static final int popup_window_show = 2130772025;

        private anim() {}
    }

    public static final class attr {
        public static final int autoFill = 2130968649;
        public static final int autoSave = 2130968650;
        public static final int deleteIcon = 2130968945;
        public static final int dropDownIcon = 2130968983;
        public static final int dropUpIcon = 2130968985;
        public static final int rememberCount = 2130969812;
        public static final int rememberId = 2130969813;

        private attr() {}
    }

    public static final class color {
        public static final int material_blue_grey_800 = 2131100174;
        public static final int material_blue_grey_900 = 2131100176;
        public static final int material_blue_grey_950 = 2131100178;
        public static final int material_deep_teal_200 = 2131100181;
        public static final int material_deep_teal_500 = 2131100183;

        private color() {}
    }

    public static final class dimen {
        public static final int remember_item_height = 2131165879;

        private dimen() {}
    }

    public static final class drawable {
        public static final int drop_down_bg = 2131230885;
        public static final int ic_delete = 2131230935;
        public static final int ic_drop_down = 2131230939;
        public static final int ic_drop_up = 2131230940;

        private drawable() {}
    }

    public static final class id {
        public static final int popupContent = 2131362662;
        public static final int popupDelete = 2131362663;
        public static final int popupWrapper = 2131362664;

        private id() {}
    }

    public static final class layout {
        public static final int item_remember_cache_list = 2131558545;

        private layout() {}
    }

    public static final class style {
        public static final int RememberEditTextPopupWindowAnim = 2131951957;

        private style() {}
    }

    public static final class styleable {
        public static final int[] RememberEditText = {2130968649, 2130968650, 2130968945, 2130968983, 2130968985, 2130969812, 2130969813};
        public static final int RememberEditText_autoFill = 0;
        public static final int RememberEditText_autoSave = 1;
        public static final int RememberEditText_deleteIcon = 2;
        public static final int RememberEditText_dropDownIcon = 3;
        public static final int RememberEditText_dropUpIcon = 4;
        public static final int RememberEditText_rememberCount = 5;
        public static final int RememberEditText_rememberId = 6;

        private styleable() {}
    }
}
