package apistub;

/**
 * One area's endpoints on the API stand-in: register adds its routes (server.route) and may read
 * its seed tables (server.state.table). ApiServer.modules() lists every module.
 */
public interface ApiModule {
    void register(ApiServer server);
}
