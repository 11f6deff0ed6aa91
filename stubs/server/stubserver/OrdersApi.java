// Stand-in back end: the endpoints of one area of the app (see register).
package stubserver;

final class OrdersApi {

    static void register(StubServer server) {
    }
}
