package unnamed;

/**
 * Lists transaction commands: end, rollback and three begin modes.
 */
public enum TransactionType {
    END,
    ROLLBACK,
    BEGIN_EXCLUSIVE,
    BEGIN_IMMEDIATE,
    BEGIN_DEFERRED;
}
