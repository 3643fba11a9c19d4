package cn.dralatia.android.quuikit.sweetadapter
