package timechecker;

import javax.xml.ws.Endpoint;

public class Server {
    // pubblico il servizio all'indirizzo dato, o a quello predefinito
    public static void main(String[] args) {
        String url = args.length > 0 ? args[0] : "http://localhost:8080/adTimeChecker";
        Endpoint.publish(url, new adTimeChecker());
        System.out.println(url + "?wsdl");
    }
}
