/*
 * Runs mcode's helpers against the process BA of a freshly started main screen. It covers parsing
 * OTA version XML, matching firmware against the parsed list, reading customer codes from a CSC
 * folder with and without a count mismatch, and file and folder checks.
 */
package org.fennofen.phoneinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class McodeTest {
	@Test
	public void otaVersionsAndFirmwareChecks() throws Exception {
		Screens.start();
		BA ba = main.processBA;
		List l = mcode._parseotaversions(ba, "<versioninfo><firmware><version>\n  <latest o=\"5\">A9/C9/P9</latest>\n <upgrade>\n"
				+ "  <value rcount=\"12\">A1/C1/P1</value>\n  <value rcount=\"2\">A2/C2/P2</value><value rcount=\"3\">A3</value>\n </upgrade>\n</version></firmware></versioninfo>");
		// No toast means the parse raised no warning.
		assertNull(ShadowToast.getTextOfLatestToast());
		// The latest entry comes first with Order 0, and the upgrade values follow sorted by
		// rcount: 2, 3, 12, not the document order 12, 2, 3.
		assertEquals("[[IsInitialized=false, Order=0, AP_CSC_CP=A9/C9/P9], [IsInitialized=false, Order=2, AP_CSC_CP=A2/C2/P2], "
				+ "[IsInitialized=false, Order=3, AP_CSC_CP=A3], [IsInitialized=false, Order=12, AP_CSC_CP=A1/C1/P1]]", l.getObject().toString());
		// "A3" has no CSC or CP parts, so matching its AP alone is enough; "A1/C1/P1" needs all
		// three parts, so A1 with X and Y fails.
		assertTrue(mcode._is_stock_firmware(ba, l, "A2", "C2", "P2") && mcode._is_stock_firmware(ba, l, "A3", "X", "Y"));
		assertFalse(mcode._is_stock_firmware(ba, l, "A1", "X", "Y"));
		// Only the latest entry counts as latest; A2/C2/P2 is stock but not latest.
		assertTrue(mcode._islatestfirmware(ba, l, "A9", "C9", "P9"));
		assertFalse(mcode._islatestfirmware(ba, l, "A2", "C2", "P2"));
		// An unquoted attribute and no latest element still parse; the one upgrade entry is stock,
		// and none is latest.
		l = mcode._parseotaversions(ba, "<version><upgrade><value rcount=1>A1/C1/P1</value></upgrade></version>");
		assertNull(ShadowToast.getTextOfLatestToast());
		assertTrue(mcode._is_stock_firmware(ba, l, "A1", "C1", "P1"));
		assertFalse(mcode._islatestfirmware(ba, l, "A1", "C1", "P1"));
	}

	@Test
	public void customerCodesOfAFolder() throws Exception {
		Screens.start();
		// XEU is a direct subfolder and BTU sits under "single", while DBT has no folder, so only
		// two of the three listed codes are returned, each with its relative path.
		File d = new File(RuntimeEnvironment.getApplication().getFilesDir(), "csc");
		new File(d, "XEU").mkdirs();
		new File(d, "single/BTU").mkdirs();
		String xml = "<SW_Configuration>\n<NbCustomer>#</NbCustomer>\n<CustomerData src=\"/Customer/XEU/customer.xml\" />\n"
				+ "<CustomerData src=\"/Customer/BTU/customer.xml\" />\n<CustomerData src=\"/Customer/DBT/customer.xml\" />\n</SW_Configuration>\n";
		Files.writeString(new File(d, "SW_Configuration.xml").toPath(), xml.replace("#", "2"));
		assertEquals("[XEU, single/BTU]", mcode.getCustomerCodes(main.processBA, d.getPath(), true).getObject().toString());
		assertNull(ShadowToast.getTextOfLatestToast());
		// NbCustomer 3 against two folders found is expected to show the modified-files warning;
		// with 2 there was none.
		Files.writeString(new File(d, "SW_Configuration.xml").toPath(), xml.replace("#", "3"));
		assertEquals(2, mcode.getCustomerCodes(main.processBA, d.getPath(), true).getSize());
		assertEquals("WARNING: The system files have been modified", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void fileAndFolderChecks() throws Exception {
		Screens.start();
		BA ba = main.processBA;
		// Plain files in the app's files folder are enough for these _su checks here.
		File d = new File(RuntimeEnvironment.getApplication().getFilesDir(), "su");
		new File(d, "sub").mkdirs();
		Files.writeString(new File(d, "f.txt").toPath(), "x");
		assertTrue(mcode._file_exists_su(ba, d.getPath(), "f.txt"));
		assertFalse(mcode._file_exists_su(ba, d.getPath(), "g.txt"));
		assertTrue(mcode._dir_exists_su(ba, d.getPath(), "sub"));
		assertFalse(mcode._dir_exists_su(ba, d.getPath(), "nope"));
	}
}
