package example;

/** Unity's part: DXFUnity's statics, the Unity debug log, and the utility classes. */
class UnityExample {
    static void run() throws Exception {
    }
}
