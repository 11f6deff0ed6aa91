// Stand-in back end: the endpoints of one area of the app (see register).
package stubserver;

final class GoldApi {

    static void register(StubServer server) {
    }
}
