package cn.dralatia.android.quuikit.statuslayout
