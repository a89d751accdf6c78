package examples;

import com.ibm.wbiserver.util.WPS;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

/**
 * examples.ShowWPS [core] [bpc] [wbi]: what the server runtime does: sets WPS's switches
 * for the words given, then prints what WPS answers (server.root, was.install.root and
 * user.install.root tell WPS where the server is).
 */
public class ShowWPS {
  public static void main(String[] args) {
    List<String> words = Arrays.asList(args);
    if (words.contains("core")) WPS.setCOREEnabled(true);
    if (words.contains("bpc")) WPS.setBPCEnabled(true);
    if (words.contains("wbi")) WPS.setWBIEnabled(true);
    System.out.println("isEnabled=" + WPS.isEnabled());
    System.out.println("isLightAugmentation=" + WPS.isLightAugmentation());
    System.out.println("isWPSClient=" + WPS.isWPSClient());
    System.out.println("isEnabledESB=" + WPS.isEnabledESB());
    System.out.println("isEnabledWBI=" + WPS.isEnabledWBI());
    System.out.println("isEnabledBPC=" + WPS.isEnabledBPC());
    System.out.println("isEnabledCORE=" + WPS.isEnabledCORE());
    new TreeMap<>(WPS.getFELevelProperties()).forEach((k, v) -> System.out.println(k + "=" + v));
  }
}
