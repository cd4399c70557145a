/*
 * Replacement of the OpenVPN library's config parser (see VpnProfile): reads an .ovpn text, one
 * directive a line, '#' and ';' comments, inline blocks such as <ca>...</ca>.
 */
package de.blinkt.openvpn.core;

import de.blinkt.openvpn.VpnProfile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigParser {

    private final Map<String, List<String[]>> directives = new HashMap<>();

    public void parseConfig(Reader reader) throws IOException, ConfigParseError {
        BufferedReader in = new BufferedReader(reader);
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#") || line.startsWith(";")) {
                continue;
            }
            if (line.startsWith("<") && line.endsWith(">")) {
                String tag = line.substring(1, line.length() - 1);
                StringBuilder block = new StringBuilder();
                while (!("</" + tag + ">").equals(line = in.readLine())) {
                    if (line == null) {
                        throw new ConfigParseError("No closing tag for <" + tag + ">");
                    }
                    block.append(line).append('\n');
                }
                add(tag, new String[]{tag, block.toString()});
            } else {
                String[] words = line.split("\\s+");
                add(words[0], words);
            }
        }
    }

    private void add(String name, String[] args) {
        directives.computeIfAbsent(name, k -> new ArrayList<>()).add(args);
    }

    /**
     * Only the first remote's host and port reach the profile, with 1194 when no port is given;
     * the library's parser carries the other directives into the profile too.
     */
    public VpnProfile convertProfile() throws ConfigParseError {
        List<String[]> remotes = directives.get("remote");
        if (remotes == null || remotes.get(0).length < 2) {
            throw new ConfigParseError("No remote server in the config");
        }
        String[] remote = remotes.get(0);
        VpnProfile profile = new VpnProfile();
        profile.mServerName = remote[1];
        try {
            profile.mServerPort = remote.length > 2 ? Integer.parseInt(remote[2]) : 1194;
        } catch (NumberFormatException e) {
            throw new ConfigParseError("Bad port in " + Arrays.toString(remote));
        }
        return profile;
    }

    public static class ConfigParseError extends Exception {
        public ConfigParseError(String message) {
            super(message);
        }
    }
}
