/*
 * Builds a one-sheet .xls workbook from a list, leaving each row's content to an ObjectToExcel
 * callback. createExcel gives the callback the workbook and a fresh cell style for each kind of
 * row. It then fills row 0 with the title, row 1 with headers, one row per list element from row
 * 2, and the row after the last element with the tail. Columns are auto-sized before the tail
 * exists, the workbook is written to fileName plus ".xls", and the result is 0 on success or -1
 * when the file cannot be opened or written.
 */
package com.common.util.excel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class ExcelUtil {
	
	public static Logger log=Logger.getLogger(ExcelUtil.class);
	
	/**
	 * Each style getter makes a new style inside the given workbook, because a style is tied to
	 * the workbook that created it; the title style only gets a new default font attached.
	 */
	private static HSSFCellStyle getTitleStyle(HSSFWorkbook wb) {
        HSSFCellStyle titleStyle = wb.createCellStyle();
        HSSFFont bold1 = wb.createFont();
        titleStyle.setFont(bold1);
        return titleStyle;
    }
	
	private static HSSFCellStyle getHeaderStyle(HSSFWorkbook wb) {
        HSSFCellStyle headerStyle = wb.createCellStyle();
        return headerStyle;
    }

    private static HSSFCellStyle getDataStyle(HSSFWorkbook wb) {
        HSSFCellStyle dataStyle = wb.createCellStyle();
        return dataStyle;
    }

    private static HSSFCellStyle getTailStyle(HSSFWorkbook wb) {
        HSSFCellStyle tailStyle = wb.createCellStyle();
        return tailStyle;
    }

    public static int createExcel(String fileName,String title,List list,ObjectToExcel objectToExcel){
        HSSFWorkbook wb = new HSSFWorkbook();
        HSSFSheet sheet = wb.createSheet("-");
        // The styles and the workbook are injected before any doExcel call, because
        // implementations read these styles while they format cells.
        objectToExcel.setTitleCellStyle(getTitleStyle(wb));
        objectToExcel.setHeaderCellStyle(getHeaderStyle(wb));
        objectToExcel.setDataCellStyle(getDataStyle(wb));
        objectToExcel.setTailCellStyle(getTailStyle(wb));
        objectToExcel.setWorkbook(wb);
        HSSFRow titleRow = sheet.createRow(0);
        objectToExcel.doExcelTitle(titleRow);
        HSSFRow headRow = sheet.createRow(1);
        // The count returned by the head callback bounds the auto-size loop below.
        int colNum=objectToExcel.doExcelHead(headRow);
       
        int j=2;
        objectToExcel.setDataCellStyle(getDataStyle(wb));
        // For n elements, j runs from 2 to n+1 and takes element j-2, so 4 records fill rows 2 to
        // 5 and leave j at 6, the first free row; an empty list leaves j at 2, just under the
        // header.
        for(;j<=list.size()+1;j++){
            HSSFRow dataRow = sheet.createRow(j);
            objectToExcel.doExcelRow(dataRow, list.get(j-2));
        }
        // Columns 0 through colNum are sized before the tail row is created, so the tail text
        // plays no part in the widths.
        int i = 0;
        while (i <= colNum) {
            sheet.autoSizeColumn(i++);
        }
        HSSFRow tailRow = sheet.createRow(j);
        objectToExcel.doExcelTail(tailRow);
        
        OutputStream fileOut = null;
        try {
            // The ".xls" suffix is always appended, and an existing file of that name is
            // overwritten.
            fileOut = new FileOutputStream(new File(fileName+".xls"));
            wb.write(fileOut);
            
        } catch (FileNotFoundException e) {
        	// Write failures are logged and reported as -1 rather than thrown.
        	log.error("", e);
        	return -1;
        } catch (IOException e) {
			log.error("", e);
			return -1;
		} finally {
			// The stream is closed on both the success path and the error path; a failure while
			// closing is ignored.
			if (fileOut != null) {
				try {
					fileOut.close();
				} catch (IOException e) {
				}
			}
		}
        
        return 0;
    }
    
    /**
     * Demo run with four Record objects and an anonymous callback; the header and tail styles it
     * uses are inherited fields, filled by the setters createExcel calls first.
     */
    public static void main(String args[]){
    	List list=new ArrayList();
    	list.add(new Record(1,"AAAA"));
    	list.add(new Record(2,"BBBBXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX"));
    	list.add(new Record(3,"中国"));
    	list.add(new Record(4,"123456789"));
    	String fileName="C:\\aa111";
    	createExcel(fileName,"title",list,new AbstractObjectToExcel(){
    		// Returns 2, so createExcel auto-sizes columns 0 to 2.
    		public int doExcelHead(HSSFRow row){
    			HSSFCell cell=row.createCell(0);
    			cell.setCellValue(new HSSFRichTextString("id"));
    			cell.setCellStyle(headerCellStyle);
    			cell=row.createCell(1);
    			cell.setCellValue(new HSSFRichTextString("消息"));
    			cell.setCellStyle(headerCellStyle);
    			return 2;
    		}
    		
    		public int doExcelRow(HSSFRow row, Object object) {
    			Record record=(Record)object;
    			HSSFCell cell=row.createCell(0);
    			this.writeCell(record.getId(), cell, 0);
    			cell=row.createCell(1);
    			this.writeCell(record.getMessage(), cell, 0);
    			return 2;
    		}
    		
    		// The tail is one string cell in column 0 with the tail style.
    		public int doExcelTail(HSSFRow row){
    			HSSFCell cell=row.createCell(0,HSSFCell.CELL_TYPE_STRING);
    			cell.setCellValue(new HSSFRichTextString("统计:"+"Zzzzz"));
    			cell.setCellStyle(tailCellStyle);
    			return 1;
    		}

			@Override
			public int doExcelTitle(HSSFRow row) {
				return 0;
			}
    	});		
    }	
}
