package cn.dralatia.android.quuikit.authcode
