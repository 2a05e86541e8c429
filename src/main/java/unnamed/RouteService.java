package unnamed;

/** Keeps the route that the back end gave at the start. */
public final class RouteService {
    private static final RouteService INSTANCE = new RouteService();
    public volatile String route;

    public static RouteService getInstance() {
        return INSTANCE;
    }

    public void setRoute(String route) {
        this.route = route;
    }
}
