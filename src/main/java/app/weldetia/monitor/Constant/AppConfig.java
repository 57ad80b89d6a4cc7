/*
 * Holds one public, reassignable static string naming the REST endpoint address.
 */
package app.weldetia.monitor.Constant;

public class AppConfig {
    public static String URL_DEV = "https://server.example/rest/RestController.php";
}
