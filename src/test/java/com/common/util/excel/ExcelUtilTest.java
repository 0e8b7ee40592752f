/*
 * Checks that ExcelUtil.main writes a workbook with header, data and tail rows at fixed positions.
 * It also checks that createExcel returns -1 when the output file cannot be opened.
 */
package com.common.util.excel;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

public class ExcelUtilTest {

	@Test
	public void mainWritesHeaderRowsAndTail() throws Exception {
		// The test reads back the file that main wrote at this path. It deletes the file in
		// finally, even when an assertion fails.
		File file = new File("C:\\aa111.xls");
		try {
			ExcelUtil.main(new String[0]);
			FileInputStream in = new FileInputStream(file);
			HSSFSheet sheet = new HSSFWorkbook(in).getSheetAt(0);
			in.close();
			// Row 1 holds the header, data starts at row 2 with id 1 stored as a number, row 4
			// carries a text message, and the tail sits in row 6.
			assertEquals("消息", sheet.getRow(1).getCell(1).getStringCellValue());
			assertEquals(1.0, sheet.getRow(2).getCell(0).getNumericCellValue(), 0);
			assertEquals("中国", sheet.getRow(4).getCell(1).getStringCellValue());
			assertEquals("统计:Zzzzz", sheet.getRow(6).getCell(0).getStringCellValue());
		} finally {
			file.delete();
		}
	}

	@Test
	public void createExcelGivesMinusOneWhenTheFileCannotBeOpened() {
		// The directory does not exist, the subclass writes nothing, and the list is empty, so
		// only the failed file open can produce -1.
		int result = ExcelUtil.createExcel("no/such/dir/x", "title", new ArrayList(),
				new AbstractObjectToExcel() {
					public int doExcelTitle(HSSFRow row) {
						return 0;
					}

					public int doExcelHead(HSSFRow row) {
						return 0;
					}

					public int doExcelRow(HSSFRow row, Object object) {
						return 0;
					}

					public int doExcelTail(HSSFRow row) {
						return 0;
					}
				});
		assertEquals(-1, result);
	}
}
