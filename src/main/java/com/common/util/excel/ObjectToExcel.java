/*
 * Callback for ExcelUtil.createExcel: the workbook and four section styles are set first, then
 * each doExcel method fills one title, header, data or tail row.
 */
package com.common.util.excel;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public interface ObjectToExcel {
	public void setTitleCellStyle(HSSFCellStyle titleCellStyle);
	
	public void setHeaderCellStyle(HSSFCellStyle headerCellStyle);
	
	public void setDataCellStyle(HSSFCellStyle dataCellStyle);
	
	public void setTailCellStyle(HSSFCellStyle tailCellStyle);
	
	public void setWorkbook(HSSFWorkbook workbook);
	
	public int doExcelTitle(HSSFRow row);
	
	/**
	 * The returned value is the last column index that gets auto-sized.
	 */
	public int doExcelHead(HSSFRow row);
	
	public int doExcelRow(HSSFRow row,Object object);
	
	public int doExcelTail(HSSFRow row);
}
