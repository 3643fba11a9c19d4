package cn.dralatia.android.quuikit.richtxt
