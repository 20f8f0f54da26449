// Stand-in for the engine's service locator engine.core.app.service.Services (the services the payment library uses).
package engine.core.app.service;

import engine.core.app.purchase.PurchaseService;
import engine.core.web.api.client.rest.ServiceFactory;

public class Services {

    public static UserService userService = new UserService();

    public static PurchaseService purchaseService = new PurchaseService();

    public static ServiceFactory serviceFactory = new ServiceFactory();
}
