/*
 * Raw comparator that orders reminders by ascending begin time. Each argument is cast to Reminder,
 * so any other element type throws ClassCastException.
 */
package com.huawei.ott.module.mytv.activity;

import com.huawei.ott.vpe.vpenode.Reminder;

import java.util.Comparator;

class ReminderBeginTimeComparator implements Comparator {
    final ReminderFragment fragment;

    ReminderBeginTimeComparator(final ReminderFragment outerClass) {
        fragment = outerClass;
    }

    @Override
    public int compare(final Object obj1, final Object obj2) {
        return compareByBeginTime((Reminder) obj1, (Reminder) obj2);
    }

    public int compareByBeginTime(Reminder object1, Reminder object2) {
        return object1.getBeginTime().compareTo(object2.getBeginTime());
    }

}
