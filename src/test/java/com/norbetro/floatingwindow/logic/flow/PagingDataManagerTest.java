/*
 * Tests that PagingDataManager asks its requester for consecutive page indexes from a settable
 * first index, reports each answer to the listener on the main looper, and marks the last page
 * when an answer is short, empty or null. The requester lambda logs each asked index and answers
 * with the next queued item count.
 */
package com.norbetro.floatingwindow.logic.flow;

import android.os.Looper;

import com.norbetro.floatingwindow.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PagingDataManagerTest {
    private final List<Integer> asked = new ArrayList<>();
    private final List<Integer> answers = new ArrayList<>(); // items on each next page; -1 answers null
    private final List<Boolean> reloads = new ArrayList<>();
    private final PagingDataManager<Integer> dm = new PagingDataManager<>((m, page, size) -> {
        asked.add(page);
        // Each load queues exactly one answer, so an extra request from the manager would make
        // this remove fail on an empty list.
        int n = answers.remove(0);
        // Items are copies of the page index, so page 1 answering 3 gives [1, 1, 1].
        m.receiveData(n < 0 ? null : Collections.nCopies(n, page));
    });

    private void load(boolean reload, int items) throws Exception {
        answers.add(items);
        int before = reloads.size();
        dm.loadData(reload);
        // Waits for exactly one more listener call, so each load is one finished round trip.
        AppHost.await(() -> reloads.size() == before + 1);
    }

    @Test
    public void pagesFromTheFirstIndexAndStopsOnAShortOrEmptyPage() throws Exception {
        dm.setListener((m, reload) -> {
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            reloads.add(reload);
        });
        load(true, 10);
        assertFalse(dm.isLastPage());
        load(false, 3);
        assertTrue(dm.isLastPage());
        assertEquals(Arrays.asList(1, 1, 1), dm.getAppendList());
        // A null answer also ends paging and leaves an empty append list; page 2 is still asked
        // although page 1 was already last.
        load(false, -1);
        assertTrue(dm.isLastPage());
        assertTrue(dm.getAppendList().isEmpty());
        assertEquals(Arrays.asList(0, 1, 2), asked);

        // After the first index is set to 1, a reload asks page 1 and the next load asks page 2,
        // so asked ends with 1, 2.
        dm.setFirstPageIndex(1);
        load(true, 0);
        assertTrue(dm.isLastPage());
        load(false, 10);
        assertEquals(Arrays.asList(0, 1, 2, 1, 2), asked);
        assertEquals(Arrays.asList(true, false, false, true, false), reloads);
    }
}
