/*
 * Robolectric tests that fill and submit the report form against a local ReportingServer, then
 * check the preview dialog, the toast the app shows, what the server recorded and which
 * Host.stored list the report lands in. The Host rule builds, fills and submits the form, and the
 * assertions read its static server field. The four tests cover a full upload, a repeated FIR
 * number, a stopped server and a report the server rejects.
 */
package com.cyvavia.system;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.ReportingServer;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {

	@Rule
	public final Host host = new Host();

	@Test
	public void completeReportIsUploadedAndKeptAsSent() throws Exception {
		SubmitTaskActivity form = Host.form("robbery");
		Host.fill(form, "112/26");
		form.findViewById(R.id.sectionoflaw).performClick();
		// Picks the first item of the dialog opened by the section-of-law click; the assertions
		// below expect that choice to read 392 PPC.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		AlertDialog preview = Host.submit(form);

		// The preview rows come in this order: FIR number, incident date and time, reporting date
		// and time, then section of law.
		assertEquals(asList("112/26", "14-12-2026", "09:05 PM", "15-12-2026", "09:30 AM", "392 PPC"),
				values(((ListView) preview.findViewById(R.id.listview_information)).getAdapter()));
		// This text matches the msg that save_report sends back for a newly kept report.
		assertEquals("Report 112/26 saved", ShadowToast.getTextOfLatestToast());
		Map<String, byte[]> report = Host.server.reports.get(0);
		String[][] fields = { { "fir_no", "112/26" }, { "section_of_law", "392 PPC" },
				{ "offence_category", "robbery" }, { "latLang", "31.5204,74.3587" },
				{ "incident_date", "14-12-2026" }, { "incident_time", "09:05 PM" },
				{ "reporting_date", "15-12-2026" }, { "reporting_time", "09:30 AM" },
				{ "reporting_place", "Nothing" }, { "imei_number", "356938035643809" },
				{ "app_version_no", "1.0" } };
		for (String[] field : fields) {
			// The field name is the failure message, so a mismatch names the field; text decodes
			// the bytes as ISO-8859-1.
			assertEquals(field[0], field[1], ReportingServer.text(report, field[0]));
		}
		byte[] picture = report.get("incident_img");
		// FF D8 is the JPEG start-of-image marker, so this checks that the picture arrived as JPEG
		// data and is not empty.
		assertTrue(picture.length > 2 && picture[0] == (byte) 0xFF && picture[1] == (byte) 0xD8);
		assertEquals("112/26", Host.stored(3).get(0).FIRNumber);
		assertTrue(Host.stored(0).isEmpty());
	}

	@Test
	public void sameFirNumberAgainKeepsNoSecondCopy() throws Exception {
		for (int i = 0; i < 2; i++) {
			SubmitTaskActivity form = Host.form("murder");
			Host.fill(form, "5/26");
			Host.submit(form);
		}
		// The server answers the second post with status ok and this duplicate message, so the app
		// keeps one stored copy and the server one report.
		assertEquals("Fir Number Already Exists: 5/26", ShadowToast.getTextOfLatestToast());
		assertEquals(1, Host.stored(3).size());
		assertEquals(1, Host.server.reports.size());
	}

	@Test
	public void serverDownKeepsReportUnsent() throws Exception {
		// With the server stopped, the upload cannot connect, so the report must land in
		// Host.stored(0) instead.
		Host.server.stop();
		SubmitTaskActivity form = Host.form("murder");
		Host.fill(form, "6/26");
		Host.submit(form);
		assertEquals("Uploading failed. Activity Saved", ShadowToast.getTextOfLatestToast());
		assertEquals("6/26", Host.stored(0).get(0).FIRNumber);
		assertTrue(Host.stored(3).isEmpty());
	}

	@Test
	public void serverErrorKeepsReportUnsent() throws Exception {
		SubmitTaskActivity form = Host.form("murder");
		Host.fill(form, "  "); // the app sends it trimmed, and the server refuses it
		Host.submit(form);
		// The server replies with status error here, and the app treats that like a failed upload.
		assertEquals("Uploading failed. Activity Saved", ShadowToast.getTextOfLatestToast());
		assertEquals(1, Host.stored(0).size());
		assertTrue(Host.server.reports.isEmpty());
	}

	/**
	 * Builds each adapter row with getView, with no view to reuse and no parent, and reads the
	 * text of its textview_value in row order.
	 */
	private static List<String> values(ListAdapter rows) {
		List<String> values = new ArrayList<String>();
		for (int i = 0; i < rows.getCount(); i++) {
			values.add(((TextView) rows.getView(i, null, null).findViewById(R.id.textview_value))
					.getText().toString());
		}
		return values;
	}
}
