/*
 * Runs the checkers in list order over one value, letting each checker whose predicate matches
 * replace the value through its callback. For each match, a migrator is added to the shared
 * migrations list.
 */
package unnamed

class PreferenceMigrator(
    private val checkers: List<PreferenceKeysChecker>,
    private val migrations: ArrayList<LegacyPrefsMigrator>
) {

    suspend fun migrate(initial: Any?): Any? {
        var current = initial
        for (checker in checkers) {
            // Each predicate sees the value as already changed by earlier matching checkers.
            if (checker.predicate(current)) {
                migrations.add(LegacyPrefsMigrator(checker, null, 0))
                current = checker.callback(
                    LegacyPrefsAccessor(checker.prefs.value, checker.keys),
                    current
                )
            }
        }
        return current
    }
}
