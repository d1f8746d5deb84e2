/*
 * Turns a typed-in score and a rank title into one string of score, upper bound and lower bound,
 * joined by ampersands. The title is matched exactly against a fixed chain of tier names, and each
 * tier gives a fixed floor and ceiling; the band widths differ between 100, 200 and 300 points.
 * Only the last tier takes its ceiling from the caller. No state is kept, so each call stands
 * alone.
 */
package com.fenvovio.yuanlian.dlt.release.presenters;

import android.text.TextUtils;

public class ReleasePresenters {

    /*
     * Returns "grade&upperBound&lowerBound" for the given rank title,
     * or "-1" when no grade was entered.
     */
    public String setCFGamenHint(String grades, String CurrentTitle, int contrastgrade) {
        // TextUtils.isEmpty is true for both null and "", so either one returns "-1" before any
        // parsing and with no bounds attached.
        if (TextUtils.isEmpty(grades)) {
            return "-1";
        }
        // Text that is not a whole number, or that is outside int range, makes parseInt throw
        // NumberFormatException, and nothing here catches it.
        int grade = Integer.parseInt(grades);
        // Both bounds stay 0 when no title matches, giving for example "1500&0&0", so callers must
        // tell that apart from a real band. Example of a match: grades "1350" with title "精英"
        // returns "1350&1499&1300".
        int ContrastGrade = 0;
        int minimumGrade = 0;
        // A null CurrentTitle throws NullPointerException here, because equals is called on it.
        if (CurrentTitle.equals("新锐")) {
            ContrastGrade = 1299;
            minimumGrade = 1000;
        } else if (CurrentTitle.equals("精英")) {
            ContrastGrade = 1499;
            minimumGrade = 1300;
        } else if (CurrentTitle.equals("专家")) {
            ContrastGrade = 1699;
            minimumGrade = 1500;
        } else if (CurrentTitle.equals("专家S")) {
            ContrastGrade = 1899;
            minimumGrade = 1700;
        } else if (CurrentTitle.equals("大师")) {
            ContrastGrade = 1999;
            minimumGrade = 1900;
        } else if (CurrentTitle.equals("大师S")) {
            ContrastGrade = 2099;
            minimumGrade = 2000;
        } else if (CurrentTitle.equals("大师SS")) {
            ContrastGrade = 2199;
            minimumGrade = 2100;
        } else if (CurrentTitle.equals("枪王")) {
            ContrastGrade = 2299;
            minimumGrade = 2200;
        } else if (CurrentTitle.equals("枪王S")) {
            ContrastGrade = 2399;
            minimumGrade = 2300;
        } else if (CurrentTitle.equals("枪王SS")) {
            ContrastGrade = 2499;
            minimumGrade = 2400;
        } else if (CurrentTitle.equals("枪王SSS")) {
            ContrastGrade = 2599;
            minimumGrade = 2500;
        } else if (CurrentTitle.equals("枪皇")) {
            ContrastGrade = 2699;
            minimumGrade = 2600;
        } else if (CurrentTitle.equals("枪皇S")) {
            ContrastGrade = 2799;
            minimumGrade = 2700;
        } else if (CurrentTitle.equals("枪皇SS")) {
            ContrastGrade = 2899;
            minimumGrade = 2800;
        } else if (CurrentTitle.equals("枪皇SSS")) {
            ContrastGrade = 2999;
            minimumGrade = 2900;
        } else if (CurrentTitle.equals("枪圣")) {
            ContrastGrade = 3099;
            minimumGrade = 3000;
        } else if (CurrentTitle.equals("枪圣S")) {
            ContrastGrade = 3199;
            minimumGrade = 3100;
        } else if (CurrentTitle.equals("枪圣SS")) {
            ContrastGrade = 3299;
            minimumGrade = 3200;
        } else if (CurrentTitle.equals("枪圣SSS")) {
            ContrastGrade = 3399;
            minimumGrade = 3300;
        } else if (CurrentTitle.equals("枪神")) {
            ContrastGrade = 3599;
            minimumGrade = 3400;
        } else if (CurrentTitle.equals("传奇")) {
            // Here the ceiling is whatever the caller passed as contrastgrade, while the floor is
            // fixed at 3600. So grades "3700" with contrastgrade 4000 gives "3700&4000&3600".
            ContrastGrade = contrastgrade;
            minimumGrade = 3600;
        }

        // The order of the parts is always score, ceiling, floor, so a caller splitting on "&"
        // reads index 1 as the upper bound and index 2 as the lower bound.
        return grade + "&" + ContrastGrade+ "&" + minimumGrade;
    }

}
