package cn.dralatia.android.quuikit.indicator
