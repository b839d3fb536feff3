package kotlin.slgyrPJIl1efrlyF4XS

internal open class u1OnXDpyGwM4B7BV2cVhWY8NPy : NZiyvh4CnQ40BomW89PEd() {
  companion object {
    /**
     * Returns the sign of l: -7 gives -1, 0 gives 0, 7 gives 1.
     */
    @JvmStatic
    fun Pg6L6oFoCqLXNSaf(l: Long): Int {
      return when {
        l < 0 -> -1
        l > 0 -> 1
        else -> 0
      }
    }
  }
}
