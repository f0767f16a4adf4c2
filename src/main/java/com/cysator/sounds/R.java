package com.cysator.sounds;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int Beige=0x7f050005;
        public static final int Black=0x7f050001;
        public static final int CadetBlue=0x7f050006;
        public static final int Cyan=0x7f050004;
        public static final int DarkGray=0x7f050002;
        public static final int LightGrey=0x7f050003;
        public static final int MediumBlue=0x7f050000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int b1=0x7f020000;
        public static final int borig=0x7f020001;
        public static final int cbag=0x7f020002;
        public static final int icon=0x7f020003;
        public static final int pau=0x7f020004;
        public static final int pl=0x7f020005;
        public static final int sbtn=0x7f020006;
    }
    public static final class id {
        public static final int button1=0x7f080008;
        public static final int button2=0x7f080009;
        public static final int button3=0x7f08000a;
        public static final int imageView1=0x7f080001;
        public static final int lay=0x7f080002;
        public static final int listView1=0x7f080007;
        public static final int mnme=0x7f080000;
        public static final int startAppBanner=0x7f080006;
        public static final int textView2=0x7f080003;
        public static final int textView3=0x7f080004;
        public static final int textView6=0x7f080005;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int listview=0x7f030001;
        public static final int mview=0x7f030002;
    }
    public static final class raw {
        public static final int m1=0x7f040000;
        public static final int m10=0x7f040001;
        public static final int m11=0x7f040002;
        public static final int m12=0x7f040003;
        public static final int m13=0x7f040004;
        public static final int m14=0x7f040005;
        public static final int m15=0x7f040006;
        public static final int m16=0x7f040007;
        public static final int m17=0x7f040008;
        public static final int m18=0x7f040009;
        public static final int m19=0x7f04000a;
        public static final int m2=0x7f04000b;
        public static final int m20=0x7f04000c;
        public static final int m21=0x7f04000d;
        public static final int m22=0x7f04000e;
        public static final int m23=0x7f04000f;
        public static final int m24=0x7f040010;
        public static final int m25=0x7f040011;
        public static final int m26=0x7f040012;
        public static final int m27=0x7f040013;
        public static final int m28=0x7f040014;
        public static final int m29=0x7f040015;
        public static final int m3=0x7f040016;
        public static final int m30=0x7f040017;
        public static final int m31=0x7f040018;
        public static final int m32=0x7f040019;
        public static final int m33=0x7f04001a;
        public static final int m34=0x7f04001b;
        public static final int m35=0x7f04001c;
        public static final int m36=0x7f04001d;
        public static final int m37=0x7f04001e;
        public static final int m38=0x7f04001f;
        public static final int m39=0x7f040020;
        public static final int m4=0x7f040021;
        public static final int m40=0x7f040022;
        public static final int m41=0x7f040023;
        public static final int m42=0x7f040024;
        public static final int m43=0x7f040025;
        public static final int m44=0x7f040026;
        public static final int m45=0x7f040027;
        public static final int m46=0x7f040028;
        public static final int m47=0x7f040029;
        public static final int m48=0x7f04002a;
        public static final int m49=0x7f04002b;
        public static final int m5=0x7f04002c;
        public static final int m50=0x7f04002d;
        public static final int m51=0x7f04002e;
        public static final int m52=0x7f04002f;
        public static final int m53=0x7f040030;
        public static final int m54=0x7f040031;
        public static final int m55=0x7f040032;
        public static final int m56=0x7f040033;
        public static final int m57=0x7f040034;
        public static final int m58=0x7f040035;
        public static final int m59=0x7f040036;
        public static final int m6=0x7f040037;
        public static final int m60=0x7f040038;
        public static final int m61=0x7f040039;
        public static final int m62=0x7f04003a;
        public static final int m63=0x7f04003b;
        public static final int m64=0x7f04003c;
        public static final int m65=0x7f04003d;
        public static final int m66=0x7f04003e;
        public static final int m7=0x7f04003f;
        public static final int m8=0x7f040040;
        public static final int m9=0x7f040041;
    }
    public static final class string {
        public static final int action_settings=0x7f070002;
        public static final int app_name=0x7f070000;
        public static final int hello_world=0x7f070001;
        public static final int mtag=0x7f070003;
    }
}
