package me.xdj.view;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int msv_contentView = 0x7f0401dc;
        public static final int msv_emptyView = 0x7f0401dd;
        public static final int msv_failView = 0x7f0401de;
        public static final int msv_loadingView = 0x7f0401df;
        public static final int msv_viewState = 0x7f0401e0;
    }

    public static final class id {
        private id() {}

        public static final int content = 0x7f0900c4;
        public static final int empty = 0x7f090116;
        public static final int fail = 0x7f09015e;
        public static final int loading = 0x7f0902a6;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 0x7f10004f;
    }

    public static final class styleable {
        private styleable() {}

        public static final int msv_SimpleMultiStateView_msv_contentView = 0;
        public static final int msv_SimpleMultiStateView_msv_emptyView = 1;
        public static final int msv_SimpleMultiStateView_msv_failView = 2;
        public static final int msv_SimpleMultiStateView_msv_loadingView = 3;
        public static final int msv_SimpleMultiStateView_msv_viewState = 4;
        public static final int[] msv_SimpleMultiStateView = {
                0x7f0401dc, 0x7f0401dd, 0x7f0401de, 0x7f0401df,
                0x7f0401e0
        };
    }
}
