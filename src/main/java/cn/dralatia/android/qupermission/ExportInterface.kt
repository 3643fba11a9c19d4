package cn.dralatia.android.qupermission

/**
 * Asked before a request when a rationale should be shown; the executor continues or aborts it.
 */
typealias RationaleClosure = (source: Source, permissions: List<String>, executor: RequestExecutor) -> Unit

/**
 * Receives the permissions still denied once the request is over.
 */
typealias DeniedClosure = (source: Source, permissions: List<String>) -> Unit

/**
 * Receives the full requested list once everything is granted.
 */
typealias GrantedClosure = (permissions: List<String>) -> Unit

/**
 * Runs when the user comes back from the settings page.
 */
typealias ResumeClosure = () -> Unit
