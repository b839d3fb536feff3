package kotlin.slgyrPJIl1efrlyF4XS

/**
 * Declares no members, so subclasses inherit only what Any provides.
 */
internal open class NZiyvh4CnQ40BomW89PEd {
}
