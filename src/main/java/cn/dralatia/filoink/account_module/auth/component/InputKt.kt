package cn.dralatia.filoink.account_module.auth.component
