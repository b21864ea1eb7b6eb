package com.calralia.build.utils;

import java.util.regex.Pattern;

/**
 * Holds the regex and date-format constants used to parse version strings, Debian changelogs,
 * spec-file changelogs and package.json version lines.
 */
public final class Definitions {
    
    /**
     * Only static constants live here, so instances are never needed.
     */
    private Definitions(){}
    
    /**
     * Matches version strings like: 7, 7.6.2, or 0:7.6.2
     */
    private static final String VERSION_REGEX = "(?:\\d+:)?(\\d+)(?:\\.(\\d+)\\.(\\d+))?";
    /**
     * Groups are 1,2, and 3
     */
    public static final Pattern VERSION_PATTERN = Pattern.compile("^"+VERSION_REGEX+"$");
    /**
     * Matches version strings like: 0:7.6.2, 7.2.2_rev3.6, or 8:7.0.2-rev7
     * groups are: 1-3: major, minor, patch; 4,5: revision of upstream, revision of debian package
     */
    public static final String VERSION_AND_REVISION_REGEX = "(?:\\d+:)?(\\d+)(?:\\.(\\d+)\\.(\\d+))?(?:[-_](?:rev)?(\\d+)(?:\\.(\\d+))?)?";
    /**
     * Groups are 1-5:
     * 1-3: major, minor, patch; 4,5: revision of upstream, revision of debian package
     */
    public static final Pattern VERSION_AND_REVISION_PATTERN = Pattern.compile("^"+VERSION_AND_REVISION_REGEX+".*");
    
    private static final String DEBIAN_CHANGELOG_FIRSTLINE_REGEX = "^([\\w-]+)\\s\\(((?:"+VERSION_AND_REVISION_REGEX+")|(?:@GITVERSION@))\\)\\s([\\p{Alpha};= ]+)";
    /**
     * Groups are 1-8:
     * 1: packagename, 2: version, 3-5: major, minor, patch, 6,7: revisions, 8: dists and urgency
     */
    public static final Pattern DEBIAN_CHANGELOG_FIRSTLINE_PATTERN = Pattern.compile(DEBIAN_CHANGELOG_FIRSTLINE_REGEX+"$");
    
    /**
     * DOTALL lets the message span lines, and the lazy groups stop at the first " -- " trailer.
     * The uploader and timestamp must be separated by two spaces, and an entry must end with a
     * newline followed by a blank line or the end of input.
     */
    private static final String DEBIAN_CHANGELOG_REGEX = "^([\\w-]+)\\s\\(((?:"+VERSION_AND_REVISION_REGEX+")|(?:@GITVERSION@))\\)\\s([\\p{Alpha};= ]+)[\\p{Space}\\*]+(.+?)\\p{Space}+--\\s(.+?)\\s\\s(.+?)\\n$";
    /**
     * Groups are 1-11:
     * 1: packagename, 2: version, 3-5: major, minor, patch, 6,7: revisions, 8: dists and urgency
     * 9: message, 10: uploader, 11 timestamp
     */
    public static final Pattern DEBIAN_CHANGELOG_PATTERN = Pattern.compile(DEBIAN_CHANGELOG_REGEX, Pattern.MULTILINE|Pattern.DOTALL);
    /**
     * dateformat for debian changelogs
     */
    public static final String DEBIAN_DF = "EEE, dd MMM yyyy HH:mm:ss Z";
    
    /**
     * dateformat for spec-files
     */
    public static final String SPECFILE_DF = "EEE MMM dd yyyy";
    
    /**
     * Groups are 1-3:
     * 1: datetime, 2: uploader, 3: message
     */
    private static final String SPEC_CHANGELOG_REGEX = "^\\* ([\\p{Alpha}]{3} [\\p{Alpha}]{3} [\\d]{2} [\\d]{4}) ([\\w ]* <[\\w\\.@-]*>)\\n(.*)$";
    /**
     * Groups are 1-3:
     * 1: datetime, 2: uploader, 3: message
     */
    public static final Pattern SPEC_CHANGELOG_PATTERN = Pattern.compile(SPEC_CHANGELOG_REGEX, Pattern.MULTILINE);
    
    /**
     * Groups are 1-5:
     * 1-3: major, minor, patch; 4,5: revision of upstream, revision of debian package
     */
    private static final String PACKAGE_JSON_REGEX = "^\\s+\"version\":\\s*\""+VERSION_AND_REVISION_REGEX+"\",\\s*$";
    /**
     * Groups are 1-5:
     * 1-3: major, minor, patch; 4,5: revision of upstream, revision of debian package
     */
    public static final Pattern PACKAGE_JSON_PATTERN = Pattern.compile(PACKAGE_JSON_REGEX);

}
