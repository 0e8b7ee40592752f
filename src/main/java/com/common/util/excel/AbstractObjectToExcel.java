/*
 * Keeps the workbook and four cell styles that subclasses use when they fill the title, header,
 * data and tail rows, and gives them writeCell for data cells. Every field stays null until its
 * setter runs, so the setters must be called before any row is written.
 */
package com.common.util.excel;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Holds the styles and workbook that createExcel hands over; the do* methods are left to subclasses.
 */
public abstract class AbstractObjectToExcel implements ObjectToExcel {

	protected HSSFCellStyle titleCellStyle;

	protected HSSFCellStyle headerCellStyle;

	protected HSSFCellStyle dataCellStyle;

	protected HSSFCellStyle tailCellStyle;

	protected HSSFWorkbook workbook;

	public void setTitleCellStyle(HSSFCellStyle titleCellStyle) {
		this.titleCellStyle = titleCellStyle;
	}

	public void setHeaderCellStyle(HSSFCellStyle headerCellStyle) {
		this.headerCellStyle = headerCellStyle;
	}

	public void setDataCellStyle(HSSFCellStyle dataCellStyle) {
		this.dataCellStyle = dataCellStyle;
	}

	public void setTailCellStyle(HSSFCellStyle tailCellStyle) {
		this.tailCellStyle = tailCellStyle;
	}

	public void setWorkbook(HSSFWorkbook workbook) {
		this.workbook = workbook;
	}

	/**
	 * Writes a Number as a numeric cell rounded half-up to scale decimal places, anything else as
	 * text, in the data style.
	 */
	protected void writeCell(Object value, HSSFCell cell, int scale) {
		cell.setCellStyle(dataCellStyle);
		if (value instanceof Number) {
			// Going through value.toString() makes the rounding work on the printed decimal: 2.675
			// at scale 2 gives 2.68, while new BigDecimal(2.675) would round to 2.67. A NaN or
			// infinite Double throws NumberFormatException.
			cell.setCellValue(new BigDecimal(value.toString()).setScale(scale,
					RoundingMode.HALF_UP).doubleValue());
		} else {
			// String.valueOf writes a null value as the text "null".
			cell.setCellValue(new HSSFRichTextString(String.valueOf(value)));
		}
	}
}
