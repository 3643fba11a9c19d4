package cn.dralatia.android.quuikit.loadmore
