package cn.dralatia.android.quuikit.viewpager
