package com.lanletix.uhfdemo.utils;

import com.lanletix.uhfdemo.entity.TagInfo;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import jxl.Workbook;
import jxl.read.biff.BiffException;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

/**
 * Exports the inventory list to an .xls workbook: initExcel creates the file with its header row,
 * writeObjListToExcel writes the rows of getRecordData under it.
 */
public class ExcelUtil {

    /**
     * Creates dirPath if needed and a new workbook dirPath + fileName whose one sheet holds
     * colNames in row 0. An existing file of that name is replaced.
     */
    public static void initExcel(String dirPath, String fileName, String[] colNames) throws IOException, WriteException {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        WritableWorkbook workbook = Workbook.createWorkbook(new File(dir, fileName));
        WritableSheet sheet = workbook.createSheet("Tag", 0);
        for (int col = 0; col < colNames.length; col++) {
            sheet.addCell(new Label(col, 0, colNames[col]));
        }
        workbook.write();
        workbook.close();
    }

    /**
     * One row per tag, in the column order Index, Type, EPC, TID, UserData, Reserved, TotalCount,
     * ReadTime. Missing values become empty cells; the read time is yyyy-MM-dd HH:mm:ss.
     */
    public static List<List<String>> getRecordData(List<TagInfo> tagList) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<List<String>> rows = new ArrayList<>();
        for (TagInfo tagInfo : tagList) {
            List<String> row = new ArrayList<>();
            row.add(tagInfo.getIndex() + "");
            row.add(text(tagInfo.getType()));
            row.add(text(tagInfo.getEpc()));
            row.add(text(tagInfo.getTid()));
            row.add(text(tagInfo.getUserData()));
            row.add(text(tagInfo.getReserved()));
            row.add(tagInfo.getCount() + "");
            row.add(tagInfo.getReadTime() == null ? "" : format.format(tagInfo.getReadTime()));
            rows.add(row);
        }
        return rows;
    }

    /**
     * Writes rows into the first sheet of the workbook at path, starting at row 1 (under the
     * header written by initExcel). The workbook is read, copied into a writable one and saved
     * back to the same file.
     */
    public static void writeObjListToExcel(List<List<String>> rows, String path) throws IOException, BiffException, WriteException {
        File file = new File(path);
        Workbook source = Workbook.getWorkbook(file);
        WritableWorkbook workbook = Workbook.createWorkbook(file, source);
        WritableSheet sheet = workbook.getSheet(0);
        for (int i = 0; i < rows.size(); i++) {
            List<String> row = rows.get(i);
            for (int col = 0; col < row.size(); col++) {
                sheet.addCell(new Label(col, i + 1, row.get(col)));
            }
        }
        workbook.write();
        workbook.close();
        source.close();
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
