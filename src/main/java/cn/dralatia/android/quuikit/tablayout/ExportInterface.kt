package cn.dralatia.android.quuikit.tablayout
