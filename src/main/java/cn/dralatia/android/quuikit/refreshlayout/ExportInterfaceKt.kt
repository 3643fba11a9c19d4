package cn.dralatia.android.quuikit.refreshlayout
