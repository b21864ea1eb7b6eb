/*
 * Checks the patterns and date formats from Definitions against sample version strings, Debian and
 * spec changelogs, and package.json lines. Each check matches a string and joins the captured
 * groups with "|", so one expected string pins every group in order, with "null" for a group that
 * took no part.
 */
package com.calralia.build.utils;

import static com.calralia.build.utils.Definitions.*;
import static org.junit.jupiter.api.Assertions.*;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;

class DefinitionsTest {

    /** Joins the groups from..to of a match. */
    private static String groups(Matcher m, int from, int to) {
        // A group that took no part returns null, and string concatenation writes it as "null".
        String joined = m.group(from);
        for (int i = from + 1; i <= to; i++) {
            joined += "|" + m.group(i);
        }
        return joined;
    }

    private static String groups(Pattern pattern, String text, int from, int to) {
        Matcher m = pattern.matcher(text);
        // The whole text must match, and the failure message shows the input.
        assertTrue(m.matches(), text);
        return groups(m, from, to);
    }

    @Test
    void versionStrings() {
        assertEquals("7|6|2", groups(VERSION_PATTERN, "0:7.6.2", 1, 3));
        assertEquals("7|null|null", groups(VERSION_PATTERN, "7", 1, 3));
        assertFalse(VERSION_PATTERN.matcher("7.6").matches());
        assertEquals("7|2|2|3|6", groups(VERSION_AND_REVISION_PATTERN, "7.2.2_rev3.6", 1, 5));
        assertEquals("7|0|2|7|null", groups(VERSION_AND_REVISION_PATTERN, "8:7.0.2-rev7", 1, 5));
    }

    @Test
    void debianChangelog() throws Exception {
        String first = "pkg (1.2.3-4) unstable; urgency=medium";
        Matcher m = DEBIAN_CHANGELOG_PATTERN.matcher(first + "\n\n  * Fix it.\n    Second line.\n\n"
                + " -- Jane Roe <jane@ex.org>  Tue, 02 Jan 2024 10:00:00 +0100\n\n"
                + "pkg (1.2.2) stable; urgency=low\n\n  * First.\n\n"
                + " -- John Doe <john@ex.org>  Mon, 01 Jan 2024 09:30:00 +0000\n");
        // Groups 3 to 6 split the full version from group 2, and group 7 stays null for this
        // version.
        String head = "pkg|1.2.3-4|1|2|3|4|null|unstable; urgency=medium";
        assertTrue(m.find());
        // Group 9 keeps the inner newline and indentation of the wrapped line but drops the
        // leading "* " and the trailing blank line.
        assertEquals(head + "|Fix it.\n    Second line.|Jane Roe <jane@ex.org>", groups(m, 1, 10));
        // The +0100 offset is applied, giving these epoch milliseconds.
        assertEquals(1704186000000L, new SimpleDateFormat(DEBIAN_DF, Locale.ENGLISH).parse(m.group(11)).getTime());
        assertTrue(m.find());
        assertEquals("1.2.2|First.|John Doe <john@ex.org>", m.group(2) + "|" + m.group(9) + "|" + m.group(10));
        // Both entries were consumed, so no third match is found.
        assertFalse(m.find());

        assertEquals(head, groups(DEBIAN_CHANGELOG_FIRSTLINE_PATTERN, first, 1, 8));
        // Group 2 also accepts a non-numeric placeholder.
        assertEquals("@GITVERSION@", groups(DEBIAN_CHANGELOG_FIRSTLINE_PATTERN, "pkg (@GITVERSION@) unstable", 2, 2));
        // The trailer has one space before the date instead of two, so nothing matches.
        assertFalse(DEBIAN_CHANGELOG_PATTERN.matcher(
                "pkg (1) unstable\n\n  * Fix it.\n\n -- Jane Roe <j@e.com> Tue, 02 Jan 2024 10:00:00 +0100\n").find());
    }

    @Test
    void specChangelog() throws Exception {
        Matcher m = SPEC_CHANGELOG_PATTERN.matcher("%changelog\n* Tue Jan 02 2024 Jane Roe <jane@ex.org>\n- Fix it\n\n"
                + "* Mon Jan 01 2024 John Doe <john@ex.org>\n- First\n");
        assertTrue(m.find());
        // Group 3 keeps the leading "- " of the entry text.
        assertEquals("Tue Jan 02 2024|Jane Roe <jane@ex.org>|- Fix it", groups(m, 1, 3));
        // SPECFILE_DF reads a date with no time, giving the same value as the plain yyyy-MM-dd
        // parse.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2024-01-02"),
                new SimpleDateFormat(SPECFILE_DF, Locale.ENGLISH).parse(m.group(1)));
        assertTrue(m.find());
        assertEquals("Mon Jan 01 2024|John Doe <john@ex.org>|- First", groups(m, 1, 3));
        assertFalse(m.find());
    }

    @Test
    void packageJsonVersion() {
        assertEquals("1|4|2|null", groups(PACKAGE_JSON_PATTERN, "  \"version\": \"1.4.2\",", 1, 4));
        assertEquals("1|4|2|3", groups(PACKAGE_JSON_PATTERN, "  \"version\": \"1.4.2-rev3\",", 1, 4));
        // A non-numeric version is rejected.
        assertFalse(PACKAGE_JSON_PATTERN.matcher("  \"version\": \"latest\",").matches());
    }
}
