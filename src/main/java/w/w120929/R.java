package w.w120929;

public final class R {
    public static final class attr {
        public static final int adsize=0x7f010000;
        public static final int customdata=0x7f010002;
        public static final int keyword=0x7f010001;
    }
    public static final class drawable {
        public static final int categorybutton=0x7f020000;
        public static final int home_bg=0x7f020001;
        public static final int icon=0x7f020002;
        public static final int item_bg2=0x7f020003;
        public static final int main_menubg2=0x7f020004;
        public static final int menu1=0x7f020005;
        public static final int menu2=0x7f020006;
        public static final int menu3=0x7f020007;
        public static final int menu4=0x7f020008;
        public static final int menu5=0x7f020009;
        public static final int menu6=0x7f02000a;
        public static final int menu7=0x7f02000b;
        public static final int menu8=0x7f02000c;
        public static final int menubutton=0x7f02000d;
        public static final int neirong_bg=0x7f02000e;
        public static final int splash=0x7f02000f;
        public static final int zhang_bg=0x7f020010;
        public static final int zi=0x7f020011;
    }
    public static final class id {
        public static final int adview=0x7f060006;
        public static final int btns=0x7f060019;
        public static final int cunshuqian=0x7f06001e;
        public static final int cunshuqian_txt=0x7f06001f;
        public static final int del_btn=0x7f060022;
        public static final int gunping=0x7f06001a;
        public static final int gunping_text=0x7f06001b;
        public static final int jieshao=0x7f060004;
        public static final int listView=0x7f060005;
        public static final int menu1=0x7f060009;
        public static final int menu1_icon=0x7f06000a;
        public static final int menu2=0x7f06000b;
        public static final int menu2_icon=0x7f06000c;
        public static final int menu3=0x7f06000d;
        public static final int menu3_icon=0x7f06000e;
        public static final int menu4=0x7f06000f;
        public static final int menu4_icon=0x7f060010;
        public static final int menu5=0x7f060011;
        public static final int menu5_icon=0x7f060012;
        public static final int menu6=0x7f060013;
        public static final int menu6_icon=0x7f060014;
        public static final int menu7=0x7f060015;
        public static final int menu7_icon=0x7f060016;
        public static final int menu8=0x7f060017;
        public static final int menu8_icon=0x7f060018;
        public static final int neirong=0x7f060021;
        public static final int root_view=0x7f060003;
        public static final int scroll_view=0x7f060020;
        public static final int seek=0x7f060002;
        public static final int text=0x7f060007;
        public static final int text1=0x7f060023;
        public static final int text11=0x7f060000;
        public static final int text12=0x7f060001;
        public static final int text2=0x7f060008;
        public static final int tu=0x7f06001d;
        public static final int xiazhang=0x7f06001c;
    }
    public static final class layout {
        public static final int gunping_dialog=0x7f030000;
        public static final int home=0x7f030001;
        public static final int home_list_item=0x7f030002;
        public static final int liangdu_dialog=0x7f030003;
        public static final int menu=0x7f030004;
        public static final int neirong=0x7f030005;
        public static final int shuqian=0x7f030006;
        public static final int shuqian_item=0x7f030007;
        public static final int splash=0x7f030008;
        public static final int ziti_dialog=0x7f030009;
    }
    public static final class raw {
        public static final int wqappsetting=0x7f040000;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
    public static final class styleable {
        public static final int[] com_mobisage_android_MobiSageAdView={ 0x7f010000, 0x7f010001, 0x7f010002 };
        public static final int com_mobisage_android_MobiSageAdView_adsize=0;
        public static final int com_mobisage_android_MobiSageAdView_customdata=2;
        public static final int com_mobisage_android_MobiSageAdView_keyword=1;
    }
}
