package example;

/** MAX's part: the mediation adapter created, initialized and driven as MAX drives it. */
class MaxExample {
    static void run() throws Exception {
    }
}
