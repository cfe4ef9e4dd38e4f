package sk.minotra.j2ab;

public final class R {
    public static final class drawable {
        public static final int backgroud_01=0x7f020000;
        public static final int banner_de=0x7f020001;
        public static final int banner_en=0x7f020002;
        public static final int banner_es=0x7f020003;
        public static final int banner_fr=0x7f020004;
        public static final int banner_it=0x7f020005;
        public static final int banner_pt=0x7f020006;
        public static final int button_01=0x7f020007;
        public static final int button_02=0x7f020008;
        public static final int dropshadow=0x7f020009;
        public static final int dropshadow_pressed=0x7f02000a;
        public static final int icon=0x7f02000b;
        public static final int inlogic=0x7f02000c;
        public static final int malexko=0x7f02000e;
        public static final int no=0x7f02000f;
        public static final int play=0x7f020010;
        public static final int row_background=0x7f020011;
        public static final int velkexko=0x7f020012;
    }
    public static final class id {
        public static final int button2=0x7f070013;
        public static final int donateLayout=0x7f070001;
        public static final int donateText=0x7f070002;
        public static final int editText=0x7f070007;
        public static final int footballImage=0x7f070004;
        public static final int imageView1=0x7f070003;
        public static final int midpform=0x7f070008;
        public static final int midpgauge=0x7f070009;
        public static final int midpgauge_label=0x7f07000a;
        public static final int midpgauge_progressbar=0x7f07000b;
        public static final int midplist=0x7f07000c;
        public static final int midplistitem=0x7f07000d;
        public static final int midplistitem_image=0x7f07000e;
        public static final int midplistitem_text=0x7f07000f;
        public static final int midpstringitem=0x7f070010;
        public static final int midpstringitem_label=0x7f070011;
        public static final int midpstringitem_value=0x7f070012;
        public static final int orDownload=0x7f070005;
        public static final int progressBar1=0x7f070014;
        public static final int relativeLayout1=0x7f070006;
        public static final int removeAds=0x7f070000;
    }
    public static final class layout {
        public static final int ad_free_dialog=0x7f030000;
        public static final int dialog_text_entry=0x7f030001;
        public static final int main=0x7f030002;
        public static final int midpform=0x7f030003;
        public static final int midpgauge=0x7f030004;
        public static final int midplist=0x7f030005;
        public static final int midplistitem=0x7f030006;
        public static final int midpstringitem=0x7f030007;
        public static final int ouradsdialog=0x7f030008;
        public static final int splash=0x7f030009;
    }
    public static final class string {
        public static final int app_name=0x7f040002;
        public static final int btn_cancel=0x7f040000;
        public static final int btn_ok=0x7f040001;
    }
    public static final class style {
        public static final int Theme_NoBackground=0x7f050000;
    }
}
