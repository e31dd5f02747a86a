package rs.lib.android.system

/** Where a resource comes from. */
interface ResourceLocator
